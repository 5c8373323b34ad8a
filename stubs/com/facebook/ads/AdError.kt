// Stand-in for Facebook's Audience Network SDK (audience-network-sdk is not served here): why an ad
// failed.
package com.facebook.ads

class AdError
