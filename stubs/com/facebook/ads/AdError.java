// Stand-in for the Facebook Audience Network SDK: the stand-ins never fail, so nothing makes one.
package com.facebook.ads;

public class AdError {
}
