package com.cydalin.mobilego.process.bean;

/**
 * Groups the enums that classify scanned items and their selection state.
 */
public class CleanDataEnum {

	public enum  ApkType {
		INSTALL,//安装文件
		UNINSTALL,//UNINSTALL
	}

	/**
	 * SearchFileTask maps its native file-type codes onto these values.
	 */
	public enum FileType {
		EMPTEY,//空文件/文件夹
		LARAGE,//大文件
		APK,//APK
		CACHE//缓存文件
	}

	/**
	 * Selection state of a group; PART_SELECTED when only some children are selected.
	 */
	public enum IsFlag {
		SELECTED,//已选择
		NOT_SELECTED,//未选择
		PART_SELECTED,//部分选择
		IS_EMPTY//空
	}

	public enum PrivacyType {
		BROWSER_HISTORY,//浏览器历史
		BROWSER_BOOKMARK,//浏览器书签
		BROWSER_SUGGESTIONS,//浏览器
		CLIPBOARD,//粘贴板
		GMAIL_HISTORY,//GMAIL搜索历史
		GOOGL_EMAP_HISTORY,//地图搜索历史
		MARKET_HISTORY
	}

	/**
	 * 清理item各类型
	 */
	public enum  Type {
		CACHE,                  //缓存垃圾
		APK_FILE,               //无用的apk文件
		LARGE_FILE,             //大文件
		PRIVACY,                //隐私信息
		UNINSTALL_REMAIN,       //卸载应用残留
		APP_CACHE,              //应用缓存
		APP_LIMIT_CACHE,        //受限应用缓存
		THUMBNAIL        		//缩略图
	}

	public enum UninstallType {
		EMPTY_FOLDER,//空文件夹
		SYSTEM_LOG //系统日志
	}
}
