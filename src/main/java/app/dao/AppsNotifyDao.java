package app.dao;

import com.cydalin.whatsdeleted.room.dbbean.AppsNotifyBean;

import java.util.List;

public interface AppsNotifyDao {

    void insert(AppsNotifyBean... appsBeans);

    void delete(List<AppsNotifyBean> appsBeans);

    void insertAll(List<AppsNotifyBean> appsBeans);

    void updateAll(List<AppsNotifyBean> appsBeans);

    List<AppsNotifyBean> getAll();

    List<AppsNotifyBean> getLastList();

    List<AppsNotifyBean> getByPkgName(String pkgName);

    List<AppsNotifyBean> getByPkgAndFileName(String pkgName, String fileName);

    List<AppsNotifyBean> getByOriginalPath(String sourcePath);

    List<AppsNotifyBean> getByPkgAndSourcePath(String pkgName, String path);

    /**
     * pkgNames takes one String here, unlike deleteByPkgNames, which accepts any number of package
     * names as varargs.
     */
    List<AppsNotifyBean> getByPkgNameAndDelete(String pkgNames, boolean deleted);

    void deleteByPkgNames(String... pkgNames);

    void deleteByIds(List<Integer> ids);
}
