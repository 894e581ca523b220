// Stand-in for the network-change listener type of the unserved helper library com.hss01248.net (obfuscated i.b_2).
package com.hss01248.net.i;

public interface b_2 {
}
