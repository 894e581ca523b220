// Stand-in for BasePresenterImpl, the base presenter class of the unserved helper library com.hss01248.net.
package com.hss01248.net.mvp;

public class BasePresenterImpl {
}
