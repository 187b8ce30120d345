/*
 * Reads, counts and clears three kinds of locally stored messages (system, authentication, anchor)
 * through the shared DaoSession from DaoManager, so the first call to any method here opens the
 * database. Queries and counts keep to one owner by matching OwnerId against the given string,
 * while the delete methods clear a whole table for every owner.
 */
package com.drarano.kuaigou.model.db.greendao.dbaccess;

import com.drarano.kuaigou.model.db.greendao.AnchorInfoBeanDao;
import com.drarano.kuaigou.model.db.greendao.AuthInfoBeanDao;
import com.drarano.kuaigou.model.db.greendao.SysInfoBeanDao;
import com.drarano.kuaigou.model.http.bean.AnchorInfoBean;
import com.drarano.kuaigou.model.http.bean.AuthInfoBean;
import com.drarano.kuaigou.model.http.bean.SysInfoBean;

import java.util.List;

/**
 * 本地库的信息操作类
 */

public class InfoQuery {

    /**
     * 获取本地的系统信息
     */
    public static List<SysInfoBean> querySysInfos(String ts){
        // Loads every stored system message whose OwnerId equals ts; an owner with no rows yields
        // an empty list.
        return DaoManager.getInstance().getDaoSession().getSysInfoBeanDao().queryBuilder().
               where(SysInfoBeanDao.Properties.OwnerId.eq(ts)).list();
    }

    /**
     * 删除系统信息
     */
    public static void deleteSysInfos(){
        // Not filtered by owner, so the messages of all owners are removed.
        DaoManager.getInstance().getDaoSession().getSysInfoBeanDao().deleteAll();
    }

    /**
     * 获取本地的认证信息
     */
    public static List<AuthInfoBean> queryAuthInfos(String ts){
        // Same owner filter as querySysInfos, applied to the authentication table.
        return DaoManager.getInstance().getDaoSession().getAuthInfoBeanDao().queryBuilder().
               where(AuthInfoBeanDao.Properties.OwnerId.eq(ts)).list();
    }

    /**
     * 删除认证信息
     */
    public static void deleteAuthInfos(){
        // Like deleteSysInfos, this clears the table for every owner.
        DaoManager.getInstance().getDaoSession().getAuthInfoBeanDao().deleteAll();
    }

    /**
     * 获取主播信息
     */
    public static List<AnchorInfoBean> queryAnchorInfos(String ts){
        return DaoManager.getInstance().getDaoSession().getAnchorInfoBeanDao().queryBuilder().
               where(AnchorInfoBeanDao.Properties.OwnerId.eq(ts)).list();
    }

    /**
     * 删除主播信息
     */
    public static void deleteAnchorInfos(){
        DaoManager.getInstance().getDaoSession().getAnchorInfoBeanDao().deleteAll();
    }

    /**
     * 得到未读系统消息条数
     */
    public static long countUnreadSysInfos(String ts){
        // Both conditions must hold, so only rows of this owner whose ReadState is "unread" are
        // counted; the count runs as a query without loading the entities.
        return DaoManager.getInstance().getDaoSession().getSysInfoBeanDao().queryBuilder().
               where(SysInfoBeanDao.Properties.ReadState.eq("unread"),SysInfoBeanDao.Properties.OwnerId.eq(ts)).count();
    }

    /**
     * 得到未读认证消息条数
     */
    public static long countUnreadAuthInfos(String ts){
        // Same two-condition count as countUnreadSysInfos, against the authentication table.
        return DaoManager.getInstance().getDaoSession().getAuthInfoBeanDao().queryBuilder().
                where(AuthInfoBeanDao.Properties.ReadState.eq("unread"),AuthInfoBeanDao.Properties.OwnerId.eq(ts)).count();
    }

    /**
     * 得到未读主播消息条数
     */
    public static long countUnreadAnchorInfos(String ts){
        return DaoManager.getInstance().getDaoSession().getAnchorInfoBeanDao().queryBuilder().
                where(AnchorInfoBeanDao.Properties.ReadState.eq("unread"),AnchorInfoBeanDao.Properties.OwnerId.eq(ts)).count();
    }

}
