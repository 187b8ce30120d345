/*
 * Holds an Activity passed in at construction and hands it back through getActivity, which
 * ActivityModule_ProvideActivityFactory calls on every get.
 */
package com.drarano.kuaigou.di.module;

import android.app.Activity;

/**
 * 功能描述:Activity模块类，用于提供Activity实例。
 * 模块类用来往Component提供外部依赖和内部依赖；而一旦Component中注入了Module，
 * 就相当于该Component拥有了当前Module提供的外部依赖。
 * <p>
 * {@Module}修饰的类，这个类中定义了统一的依赖提供方法，可以根据需求去实现它，
 * 以便为Dagger在需要的时候去提供相应的依赖。依赖提供方法需要使用{@Provides}进行修饰，
 * 有返回值，其类型相应的就是对应的依赖类型；方法名可以随便取，不影响；方法参数，可以有也可以没有，
 * 有的话会从Dagger的依赖关系表中自动去找需要的对象。
 */
public class ActivityModule {
    private Activity activity;

    /**
     * Activity模块类构造函数，传入实际Activity对象
     */
    public ActivityModule(Activity activity) {
        // No null check here; a null Activity is only rejected later, when the factory's get runs.
        this.activity = activity;
    }

    /**
     * 内部方法，用于获取对应Activity对象
     */
    public Activity getActivity() {
        return activity;
    }
}
