// Stand-in for vivo's ad SDK, which no registry serves: there is no ad network here: the video ad, a type only.
package com.vivo.mobilead.video;

public class VivoVideoAd {
}
