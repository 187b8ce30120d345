package com.drarano.kuaigou.component2;

import com.drarano.kuaigou.model.http.RetrofitHelper;

/**
 * Component dependency that supplies the shared RetrofitHelper.
 */
public interface HttpModule {
    /**
     * Must not return null; the component's provider rejects null with an exception.
     */
    RetrofitHelper provideRetrofitHelper();
}
