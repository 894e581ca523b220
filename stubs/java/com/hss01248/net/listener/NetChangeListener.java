// Stand-in for NetChangeListener, the network-change listener type of the unserved helper library com.hss01248.net.
package com.hss01248.net.listener;

public interface NetChangeListener {
}
