/*
 * Identifies supported hardware both by an int code and by a device-name prefix, with a lookup
 * from each.
 */
package com.torlelia.vi.training.models.data.access.config;

public enum HardwareType {

  VI_EARPHONES(0, "Vi Earphones"),
  ONE_MORE(1, "1MORE iBFreeVi"),
  OTHER(2, "Other");

  private final int type;
  private final String namePrefix;

  HardwareType(int type, String namePrefix) {
    this.type = type;
    this.namePrefix = namePrefix;
  }

  /**
   * Matches by prefix, e.g. "Vi Earphones 2" gives VI_EARPHONES. Names matching neither prefix
   * return null rather than OTHER, and a null name throws NullPointerException.
   */
  public static HardwareType fromTypeName(String name) {
    if (name.startsWith(VI_EARPHONES.namePrefix)) {
      return VI_EARPHONES;
    }
    if (name.startsWith(ONE_MORE.namePrefix)) {
      return ONE_MORE;
    }
    return null;
  }

  /**
   * Unlike fromTypeName, an unknown code throws instead of returning null, and 2 maps to OTHER.
   */
  public static HardwareType fromType(int type) {
    for (HardwareType t : values()) {
      if(t.type == type){
        return t;
      }
    }
    throw new IllegalArgumentException("Unknown hardware type: " + type);
  }

  public int getType() {
    return type;
  }

  public String getNamePrefix() {
    return namePrefix;
  }

}
