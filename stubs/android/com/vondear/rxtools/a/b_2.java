// Stand-in for RxTools (com.vondear.rxtools.interfaces.OnSimpleListener), not the library's code: written from the app's calls.
package com.vondear.rxtools.a;

/** OnSimpleListener: the callback of RxTool.delayToDo. */
public interface b_2 {
    /** doSomething() */
    void a();
}
