// Stand-in for the plate-scanner SDK's PlateInfoConfig: the scan settings the caller passes as the
// "plateConfig" extra; the typed-in scanner stand-in needs none.
package com.etop.utils;

import java.io.Serializable;

public class PlateInfoConfig implements Serializable {
}
