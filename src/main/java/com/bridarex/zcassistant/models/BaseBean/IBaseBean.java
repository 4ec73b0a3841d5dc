/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.bridarex.zcassistant.models.BaseBean;

public interface IBaseBean {

}
