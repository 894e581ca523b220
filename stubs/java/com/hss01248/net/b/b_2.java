// Stand-in for the base presenter class of the unserved helper library com.hss01248.net (obfuscated b.b_2).
package com.hss01248.net.b;

public class b_2 {
}
