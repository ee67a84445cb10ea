// Stand-in for the Audience Network ad SDK, which these machines can't fetch: an ad that a listener is told about.
package com.facebook.ads;

public interface Ad {
}
