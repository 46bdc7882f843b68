/*
 * Base for list and grid row holders: each holder inflates its row once, tags the row with itself
 * so an adapter can reuse it, and setData redraws the row through refreshView.
 */
package com.solderio.shop.holder;

import android.view.View;

/**
 * 封装ListView和GirdVIew适配器通用
 */
//Holder在构造时通过initView()绑定View，并把自身setTag到View上，供getView复用
public abstract class BaseHolder<T> {

    private T data;
    public View view;
    public int position;
    public BaseHolder(){
        // initView runs here, before any subclass constructor body, so fields those bodies set are
        // still unset inside it.
        view = initView();
        view.setTag(this);

    }

    public BaseHolder(int position) {
       this();
        this.position = position;

    }

    public void setData(T data) {
        this.data = data;
        refreshView();
    }

    public int getPosition() {
        return position;
    }

    public T getData() {
        return data;
    }

    public View getRootView() {
        return view;
    }

    //初始化视图和加载数据由子类实现
    public abstract View initView();
    public abstract void refreshView();

}
