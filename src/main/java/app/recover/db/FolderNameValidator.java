/*
 * Checks a proposed folder name in three steps: it must contain a character other than space, tab
 * or newline, it must avoid the characters in the rule string, and it must not match, ignoring
 * case, any path already stored in the recovery path database. The first constructor call fetches
 * the database handle into a static field, and every instance shares it. validateFolderName runs
 * the checks in that order, shows a localized message for the first one that fails, and stops
 * there.
 */
package app.recover.db;

import android.content.Context;

import com.cydalin.common.R;
import com.cydalin.pre2recoveryimpl.room.RecoverPathDatabase;

import java.util.List;

import util.AppLogger;

public class FolderNameValidator {

    //命名不可包含这些字符
    private final String rule = "/|\\<>:\"?*";
    private static FolderNameValidator mInstance;
    private static RecoverPathDatabase dbInstance;

    public synchronized static FolderNameValidator getInstance() {
        if (mInstance == null) {
            mInstance = new FolderNameValidator();
        }
        return mInstance;
    }

    public FolderNameValidator() {
        // Only the first construction fetches the database, and later instances, including the
        // singleton, reuse it.
        if (dbInstance == null) {
            dbInstance = RecoverPathDatabase.getInstance();
        }
    }

    public final boolean isPathExists(String path) {
        // Loads the whole stored path list on every call and compares names case-insensitively, so
        // "Photos" matches a stored "photos".
        List<RecoverPathEntity> list = dbInstance.getPathList();
        for (RecoverPathEntity entity : list) {
            if (entity.path.equalsIgnoreCase(path)) {
                return true;
            }
        }
        return false;
    }

    public boolean isNotBlank(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        char[] chars = name.toCharArray();
        for (char c : chars) {
            // Only space, tab and newline count as blank, so one other character anywhere makes
            // the name pass.
            if (!(c == ' ' || c == '\t' || c == '\n')) {
                return true;
            }
        }
        return false;
    }

    public boolean isValidName(String name) {
        return isNotBlank(name) && hasNoIllegalChars(name);
    }

    /**
     * 校验文件夹名是否合法
     *
     * @param context 用来获取显示错误信息的字符串资源以及显示错误信息
     * @param name    被校验的字符串
     * @return 校验不通过为true，校验通过为false
     */
    public boolean validateFolderName(Context context, String name) {
        // Without a context no message can be shown, so the name is reported as failing.
        if (context != null) {
            if (!isNotBlank(name)) {
                String mEmptyError = context.getString(R.string.please_enter_a_folder_name);
                AppLogger.show(mEmptyError);
                return true;
            }
            if (!hasNoIllegalChars(name)) {
                String mIllegalCharsError = String.format(context.getString(R.string.folder_name_unable_char), rule);
                AppLogger.show(mIllegalCharsError);
                return true;
            }
            if (isPathExists(name)) {
                String mPathExistsError = context.getString(R.string.this_folder_is_already_exist);
                AppLogger.show(mPathExistsError);
                return true;
            }
            return false;
        }
        return true;
    }

    public final boolean hasNoIllegalChars(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        char[] charArray = name.toCharArray();
        for (char aCharArray : charArray) {
            if (rule.contains(aCharArray + "")) {
                return false;
            }
        }
        return true;
    }
}
