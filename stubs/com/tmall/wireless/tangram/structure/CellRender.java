// Stand-in for Tangram's CellRender: marks a cell view's cellInited/postBindView/postUnBindView methods that the engine calls.
package com.tmall.wireless.tangram.structure;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CellRender {
}
