// Stand-in for vivo's ad SDK, which no registry serves: there is no ad network here: never reported.
package com.vivo.mobilead.model;

public class VivoAdError {
}
