// Stand-in for DCloud's HTML5+ runtime (io.dcloud), which no registry serves: the base class of
// the plug-ins whose methods the H5 page calls by name.
package io.dcloud.common.DHInterface;

public class StandardFeature {
}
