// Stand-in for the VIN-scanner SDK's VinInfoConfig: the scan settings the caller passes as the
// "vincodeConfig" extra; the typed-in scanner stand-in needs none.
package com.etop.utils;

import java.io.Serializable;

public class VinInfoConfig implements Serializable {
}
