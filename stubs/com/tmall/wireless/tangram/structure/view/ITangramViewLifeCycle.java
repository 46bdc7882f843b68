// Stand-in for Tangram's ITangramViewLifeCycle: the calls a cell view gets when the engine binds and unbinds a cell.
package com.tmall.wireless.tangram.structure.view;

import com.tmall.wireless.tangram.structure.BaseCell;

public interface ITangramViewLifeCycle {
    void cellInited(BaseCell cell);

    void postBindView(BaseCell cell);

    void postUnBindView(BaseCell cell);
}
