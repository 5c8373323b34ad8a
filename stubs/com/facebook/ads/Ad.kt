// Stand-in for Facebook's Audience Network SDK (audience-network-sdk is not served here): an ad.
package com.facebook.ads

interface Ad
