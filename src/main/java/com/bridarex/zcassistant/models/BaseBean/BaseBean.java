/*
 * Declares an empty concrete class with no fields and no methods.
 */
package com.bridarex.zcassistant.models.BaseBean;

public class BaseBean {
}
