package com.drarano.kuaigou.model.http.response;

public class GoodsClassifyResponse extends BaseResponse {

    /**
     * id is a long number; cate_id is a separate String value.
     */
    private long id;//编号

    private String cate_name;//分类名称

    private String cate_id;//分类标识

    public String getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public long getId() {
        return id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The output is labelled ChooseClassificationBean, not with this class's name.
     */
    @Override
    public String toString() {
        return "ChooseClassificationBean{" +
                "id=" + id +
                ", cate_name='" + cate_name + '\'' +
                ", cate_id='" + cate_id + '\'' +
                '}';
    }
}
