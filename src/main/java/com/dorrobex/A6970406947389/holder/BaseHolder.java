/*
 * Abstract base for list-row holders: the constructor builds the row through initView and tags it
 * with the holder, and setData stores an item and then calls refreshView to draw it.
 */
package com.dorrobex.A6970406947389.holder;

import android.view.View;

/*
    公用Holder样板抽取父类
 */
public abstract class BaseHolder<T> {
    //holder中要使用的view对象
    public View view;
    //Holder中要使用的数据
    private T data;
    //Holder中的位置
    public int position;

    public BaseHolder(int position) {
        // initView runs before position is assigned, so initView cannot use position.
        this();
        this.position=position;
    }

    public BaseHolder(){
        //1.加载布局文件并且初始化，这是一个虚方法
        view = initView();
        // Lets code that holds only the row view get its holder back with getTag.
        view.setTag(this);
    }

    /**
     * 给Holder设置数据并刷新界面
     * @param data
     *
     */
    public void setData(T data) {
        this.data = data;
        refreshView();//此方法必用抽象方法
    }
    /**
     * 刷新界面要显示的数据
     */
    public abstract void refreshView();

    public int getPosition(){
        return position;
    }


    public T getData(){
        return data;
    }

    public View getRootView(){
        return view;
    }

    /**
     * 初始化Holder界面
     * @return 显示的界面view
     */
    public abstract View initView();

}
