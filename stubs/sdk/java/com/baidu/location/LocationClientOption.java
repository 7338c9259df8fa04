package com.baidu.location;

/** Stand-in for the Baidu location SDK's LocationClientOption (only whether the city is wanted). */
public class LocationClientOption {
    boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
