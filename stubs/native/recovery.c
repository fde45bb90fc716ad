/*
 * Stand-in for the native recovery library (librecovery) that com.cydalin.recovery.RecoveryHelper
 * loads with System.loadLibrary("recovery"). The library itself is outside code that can't be had;
 * this one is written from its callers (RecoveryHelper, RecoveryBridge, RecoveryDataLoadTask,
 * TrashInfoManager) and works on this machine's storage:
 *   Init            version string
 *   GetSdcardList   the storage roots (the primary external storage; with bGetUsb also the
 *                   other volumes mounted under /storage)
 *   GetTrashList    the files under the primary storage whose path below it holds "trash" or "recycle"
 *                   (the same rule as MediaScanner.isTrashPath)
 *   InitSdcard      opens a scan session and returns its id
 *   StartScanning   walks storage root nIndex and reports each media or document file through
 *                   obj.onProgressUpdate(dir, type, name, fullpath, size, mtime, ext, id); it
 *                   returns when the walk ends or the session is stopped
 *   control         1 pauses, 2 resumes, 3 stops a session
 *   GetFileInfo     describes a file that a scan reported, by the id it reported
 * Types are 0 image, 1 video, 2 audio, 3 document (MediaTypes); ext keeps its dot and is lower
 * case; mtime is in seconds.
 */
#include <jni.h>
#include <dirent.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <ctype.h>
#include <sys/stat.h>
#include <sys/statvfs.h>

#define MAX_SESSIONS 256
#define MAX_DEPTH 48
#define MAX_ROOTS 16

enum { RUNNING = 0, PAUSED = 1, STOPPED = 3 };

static volatile int session_state[MAX_SESSIONS];
static int session_count = 0;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t changed = PTHREAD_COND_INITIALIZER;

typedef struct { char *path; int type; long long size; long long mtime; } found_file;
static found_file *found = NULL;
static int found_count = 0, found_cap = 0;

static const char *IMAGE[] = {".bmp", ".jpg", ".jpeg", ".jpe", ".png", ".tif", ".tiff", ".avif",
    ".ico", ".svg", ".jfif", ".webp", ".gif", ".heic", ".heif", ".psd", ".dng", ".cr2", ".nef", 0};
static const char *VIDEO[] = {".mp4", ".3gp", ".webm", ".mkv", ".vob", ".avi", ".wmv", ".mpeg",
    ".mpg", ".mov", ".flv", ".m4v", ".ts", ".rm", 0};
static const char *AUDIO[] = {".aac", ".ac3", ".ape", ".flac", ".m4a", ".mp2", ".mp3", ".amr",
    ".midi", ".mid", ".aiff", ".ogg", ".mka", ".wav", ".wma", ".opus", 0};
static const char *DOCUMENT[] = {".csv", ".doc", ".docx", ".epub", ".pdf", ".ppt", ".pptx",
    ".rtf", ".txt", ".vcf", ".xls", ".xlsx", ".xml", ".7z", ".iso", ".apk", ".xapk", ".zip",
    ".rar", 0};

static int in_list(const char **list, const char *ext) {
    for (; *list; list++) if (strcmp(*list, ext) == 0) return 1;
    return 0;
}

/* Lower-case extension with its dot into ext (or ""), and the type, -1 when unknown. */
static int file_type(const char *name, char *ext, size_t n) {
    const char *dot = strrchr(name, '.');
    ext[0] = 0;
    if (!dot || dot == name || dot[1] == 0 || strlen(dot) >= n) return -1;
    size_t i;
    for (i = 0; dot[i]; i++) ext[i] = (char) tolower((unsigned char) dot[i]);
    ext[i] = 0;
    if (in_list(IMAGE, ext)) return 0;
    if (in_list(VIDEO, ext)) return 1;
    if (in_list(AUDIO, ext)) return 2;
    if (in_list(DOCUMENT, ext)) return 3;
    return -1;
}

static int is_trash_path(const char *path) {
    char low[4096];
    size_t i;
    for (i = 0; path[i] && i < sizeof(low) - 1; i++) low[i] = (char) tolower((unsigned char) path[i]);
    low[i] = 0;
    return strstr(low, "trash") != NULL || strstr(low, "recycle") != NULL;
}

static void clear_exception(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

/* The primary storage: Environment.getExternalStorageDirectory(), else $EXTERNAL_STORAGE. */
static int primary_root(JNIEnv *env, char *out, size_t n) {
    out[0] = 0;
    jclass envClass = (*env)->FindClass(env, "android/os/Environment");
    if (envClass) {
        jmethodID m = (*env)->GetStaticMethodID(env, envClass, "getExternalStorageDirectory", "()Ljava/io/File;");
        jobject file = m ? (*env)->CallStaticObjectMethod(env, envClass, m) : NULL;
        clear_exception(env);
        if (file) {
            jclass fileClass = (*env)->GetObjectClass(env, file);
            jmethodID p = (*env)->GetMethodID(env, fileClass, "getAbsolutePath", "()Ljava/lang/String;");
            jstring s = p ? (jstring) (*env)->CallObjectMethod(env, file, p) : NULL;
            clear_exception(env);
            if (s) {
                const char *c = (*env)->GetStringUTFChars(env, s, NULL);
                snprintf(out, n, "%s", c);
                (*env)->ReleaseStringUTFChars(env, s, c);
                (*env)->DeleteLocalRef(env, s);
            }
            (*env)->DeleteLocalRef(env, fileClass);
            (*env)->DeleteLocalRef(env, file);
        }
        (*env)->DeleteLocalRef(env, envClass);
    }
    clear_exception(env);
    if (!out[0] && getenv("EXTERNAL_STORAGE")) snprintf(out, n, "%s", getenv("EXTERNAL_STORAGE"));
    struct stat st;
    return out[0] && stat(out, &st) == 0 && S_ISDIR(st.st_mode);
}

/* Fills roots with the storage roots, primary first; returns how many. */
static int list_roots(JNIEnv *env, int usb, char roots[][4096]) {
    int count = 0;
    if (primary_root(env, roots[0], 4096)) count++;
    if (!usb) return count;
    DIR *d = opendir("/storage");
    if (!d) return count;
    struct dirent *e;
    while ((e = readdir(d)) && count < MAX_ROOTS) {
        if (e->d_name[0] == '.' || !strcmp(e->d_name, "emulated") || !strcmp(e->d_name, "self")) continue;
        char path[4096];
        struct stat st;
        snprintf(path, sizeof(path), "/storage/%s", e->d_name);
        if (stat(path, &st) == 0 && S_ISDIR(st.st_mode) && (count == 0 || strcmp(path, roots[0]) != 0))
            snprintf(roots[count++], 4096, "%s", path);
    }
    closedir(d);
    return count;
}

static const char *base_name(const char *path) {
    const char *slash = strrchr(path, '/');
    return slash ? slash + 1 : path;
}

static jobject new_disk_info(JNIEnv *env, const char *path, int type, const char *ext,
                             const char *name, const char *fullpath, long long size, long long mtime) {
    jclass c = (*env)->FindClass(env, "com/cydalin/recovery/DiskInfo");
    if (!c) return NULL;
    jobject o = (*env)->AllocObject(env, c);
    if (o) {
        jstring s;
        s = (*env)->NewStringUTF(env, path);
        (*env)->SetObjectField(env, o, (*env)->GetFieldID(env, c, "path", "Ljava/lang/String;"), s);
        (*env)->DeleteLocalRef(env, s);
        s = (*env)->NewStringUTF(env, ext);
        (*env)->SetObjectField(env, o, (*env)->GetFieldID(env, c, "ext", "Ljava/lang/String;"), s);
        (*env)->DeleteLocalRef(env, s);
        s = (*env)->NewStringUTF(env, name);
        (*env)->SetObjectField(env, o, (*env)->GetFieldID(env, c, "name", "Ljava/lang/String;"), s);
        (*env)->DeleteLocalRef(env, s);
        s = (*env)->NewStringUTF(env, fullpath);
        (*env)->SetObjectField(env, o, (*env)->GetFieldID(env, c, "fullpath", "Ljava/lang/String;"), s);
        (*env)->DeleteLocalRef(env, s);
        (*env)->SetIntField(env, o, (*env)->GetFieldID(env, c, "type", "I"), type);
        (*env)->SetLongField(env, o, (*env)->GetFieldID(env, c, "size", "J"), size);
        (*env)->SetLongField(env, o, (*env)->GetFieldID(env, c, "mtime", "J"), mtime);
    }
    (*env)->DeleteLocalRef(env, c);
    return o;
}

static jobjectArray to_array(JNIEnv *env, jobject *items, int n) {
    jclass c = (*env)->FindClass(env, "com/cydalin/recovery/DiskInfo");
    if (!c) return NULL;
    jobjectArray a = (*env)->NewObjectArray(env, n, c, NULL);
    for (int i = 0; a && i < n; i++) (*env)->SetObjectArrayElement(env, a, i, items[i]);
    for (int i = 0; i < n; i++) (*env)->DeleteLocalRef(env, items[i]);
    (*env)->DeleteLocalRef(env, c);
    return a;
}

JNIEXPORT jstring JNICALL Java_com_cydalin_recovery_RecoveryHelper_Init(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "recovery stand-in 1.0");
}

JNIEXPORT jobjectArray JNICALL
Java_com_cydalin_recovery_RecoveryHelper_GetSdcardList(JNIEnv *env, jclass cls, jboolean usb) {
    static char roots[MAX_ROOTS][4096];
    jobject items[MAX_ROOTS];
    pthread_mutex_lock(&lock);
    int n = list_roots(env, usb, roots);
    for (int i = 0; i < n; i++) {
        struct statvfs vfs;
        long long total = statvfs(roots[i], &vfs) == 0 ? (long long) vfs.f_blocks * vfs.f_frsize : 0;
        struct stat st;
        long long mtime = stat(roots[i], &st) == 0 ? (long long) st.st_mtime : 0;
        /* type 0 is the primary storage, 1 another volume */
        items[i] = new_disk_info(env, roots[i], i == 0 ? 0 : 1, "", base_name(roots[i]), roots[i], total, mtime);
    }
    pthread_mutex_unlock(&lock);
    return to_array(env, items, n);
}

/* GetTrashList's walk: typed files whose path under the root (skip: the root's length) holds
 * trash or recycle. */
typedef struct { jobject *items; int n, cap; } trash_list;

static void walk_trash(JNIEnv *env, const char *dir, size_t skip, int depth, trash_list *out) {
    if (depth > MAX_DEPTH) return;
    DIR *d = opendir(dir);
    if (!d) return;
    struct dirent *e;
    while ((e = readdir(d))) {
        if (!strcmp(e->d_name, ".") || !strcmp(e->d_name, "..")) continue;
        char path[4096], ext[16];
        struct stat st;
        snprintf(path, sizeof(path), "%s/%s", dir, e->d_name);
        if (lstat(path, &st) != 0) continue;
        if (S_ISDIR(st.st_mode)) { walk_trash(env, path, skip, depth + 1, out); continue; }
        if (!S_ISREG(st.st_mode) || !is_trash_path(path + skip)) continue;
        int type = file_type(e->d_name, ext, sizeof(ext));
        if (type < 0) continue;
        if (out->n == out->cap) {
            out->cap = out->cap ? out->cap * 2 : 64;
            out->items = realloc(out->items, sizeof(jobject) * out->cap);
        }
        (*env)->EnsureLocalCapacity(env, out->n + 16);
        out->items[out->n++] = new_disk_info(env, path, type, ext, e->d_name, path, (long long) st.st_size, (long long) st.st_mtime);
    }
    closedir(d);
}

JNIEXPORT jobjectArray JNICALL Java_com_cydalin_recovery_RecoveryHelper_GetTrashList(JNIEnv *env, jclass cls) {
    char root[4096];
    trash_list list = {NULL, 0, 0};
    if (primary_root(env, root, sizeof(root))) walk_trash(env, root, strlen(root), 0, &list);
    jobjectArray a = to_array(env, list.items, list.n);
    free(list.items);
    return a;
}

JNIEXPORT jobject JNICALL Java_com_cydalin_recovery_RecoveryHelper_GetFileInfo(JNIEnv *env, jclass cls, jint id) {
    jobject o = NULL;
    pthread_mutex_lock(&lock);
    if (id >= 0 && id < found_count) {
        found_file *f = &found[id];
        char ext[16], dir[4096];
        file_type(base_name(f->path), ext, sizeof(ext));
        snprintf(dir, sizeof(dir), "%.*s", (int) (base_name(f->path) - f->path - 1), f->path);
        o = new_disk_info(env, dir, f->type, ext, base_name(f->path), f->path, f->size, f->mtime);
    }
    pthread_mutex_unlock(&lock);
    return o;
}

JNIEXPORT jint JNICALL Java_com_cydalin_recovery_RecoveryHelper_InitSdcard(JNIEnv *env, jobject self, jint path) {
    pthread_mutex_lock(&lock);
    int id = session_count < MAX_SESSIONS ? session_count++ : -1;
    if (id >= 0) session_state[id] = RUNNING;
    pthread_mutex_unlock(&lock);
    return id;
}

JNIEXPORT void JNICALL Java_com_cydalin_recovery_RecoveryHelper_control(JNIEnv *env, jobject self, jint type, jint id) {
    if (id < 0 || id >= MAX_SESSIONS) return;
    pthread_mutex_lock(&lock);
    if (type == 1) session_state[id] = PAUSED;
    else if (type == 2 && session_state[id] == PAUSED) session_state[id] = RUNNING;
    else if (type == 3) session_state[id] = STOPPED;
    pthread_cond_broadcast(&changed);
    pthread_mutex_unlock(&lock);
}

typedef struct {
    JNIEnv *env; jobject obj; jmethodID callback; int session; const char *skip; int count;
} scan;

/* Waits while the session is paused; returns 0 once it is stopped. */
static int keep_going(scan *s) {
    if (s->session < 0) return 1;
    pthread_mutex_lock(&lock);
    while (session_state[s->session] == PAUSED) pthread_cond_wait(&changed, &lock);
    int go = session_state[s->session] != STOPPED;
    pthread_mutex_unlock(&lock);
    return go;
}

static jbyteArray bytes(JNIEnv *env, const char *s) {
    jsize n = (jsize) strlen(s);
    jbyteArray a = (*env)->NewByteArray(env, n);
    if (a) (*env)->SetByteArrayRegion(env, a, 0, n, (const jbyte *) s);
    return a;
}

static int report(scan *s, const char *dir, const char *name, const char *path, int type,
                  const char *ext, const struct stat *st) {
    pthread_mutex_lock(&lock);
    if (found_count == found_cap) {
        found_cap = found_cap ? found_cap * 2 : 256;
        found = realloc(found, sizeof(found_file) * found_cap);
    }
    int id = found_count++;
    found[id].path = strdup(path);
    found[id].type = type;
    found[id].size = (long long) st->st_size;
    found[id].mtime = (long long) st->st_mtime;
    pthread_mutex_unlock(&lock);

    JNIEnv *env = s->env;
    jbyteArray d = bytes(env, dir), n = bytes(env, name), p = bytes(env, path), x = bytes(env, ext);
    (*env)->CallVoidMethod(env, s->obj, s->callback, d, (jint) type, n, p,
                           (jlong) st->st_size, (jlong) st->st_mtime, x, (jint) id);
    clear_exception(env);
    (*env)->DeleteLocalRef(env, d);
    (*env)->DeleteLocalRef(env, n);
    (*env)->DeleteLocalRef(env, p);
    (*env)->DeleteLocalRef(env, x);
    return id;
}

static int walk_scan(scan *s, const char *dir, int depth) {
    if (depth > MAX_DEPTH) return 1;
    DIR *d = opendir(dir);
    if (!d) return 1;
    struct dirent *e;
    int go = 1;
    while (go && (e = readdir(d))) {
        if (!strcmp(e->d_name, ".") || !strcmp(e->d_name, "..")) continue;
        if (!(go = keep_going(s))) break;
        char path[4096], ext[16];
        struct stat st;
        snprintf(path, sizeof(path), "%s/%s", dir, e->d_name);
        if (lstat(path, &st) != 0) continue;
        if (S_ISDIR(st.st_mode)) {
            if (s->skip && !strcmp(path, s->skip)) continue;
            go = walk_scan(s, path, depth + 1);
        } else if (S_ISREG(st.st_mode)) {
            int type = file_type(e->d_name, ext, sizeof(ext));
            if (type >= 0) { report(s, dir, e->d_name, path, type, ext, &st); s->count++; }
        }
    }
    closedir(d);
    return go;
}

JNIEXPORT jint JNICALL Java_com_cydalin_recovery_RecoveryHelper_StartScanning(
        JNIEnv *env, jobject self, jint index, jint id, jobject obj, jboolean selectDcim) {
    static char roots[MAX_ROOTS][4096];
    char root[4096], dcim[4200];
    pthread_mutex_lock(&lock);
    int n = list_roots(env, 1, roots);
    if (index >= 0 && index < n) snprintf(root, sizeof(root), "%s", roots[index]);
    pthread_mutex_unlock(&lock);
    if (index < 0 || index >= n || obj == NULL) return -1;
    jclass c = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, c, "onProgressUpdate", "([BI[B[BJJ[BI)V");
    (*env)->DeleteLocalRef(env, c);
    if (!m) { clear_exception(env); return -1; }
    /* Without bSelectDCIM the camera folder is left out. */
    snprintf(dcim, sizeof(dcim), "%s/DCIM", root);
    scan s = {env, obj, m, (id >= 0 && id < MAX_SESSIONS) ? id : -1, selectDcim ? NULL : dcim, 0};
    walk_scan(&s, root, 0);
    return s.count;
}
