/*
 * Declares an empty interface with no methods to implement.
 */
package com.bridarex.zcassistant.presents.baseIpresents;

public interface Ipresenter {

}
