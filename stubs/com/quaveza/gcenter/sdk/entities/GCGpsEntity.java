/* Stand-in for the game-center SDK (an ad, billing and sign-in service that is not rebuilt here). */
package com.quaveza.gcenter.sdk.entities;

public class GCGpsEntity {
    public double latitude;
    public double longitude;
    public String country;
    public String province;
    public String city;
    public String cityCode;
}
