/*
 * Runs shell commands as root through an su binary found at one of a fixed list of paths. Static
 * helpers such as runAsSu start a fresh su for each command, send the command and exit, and wait
 * for it to end. Instance methods instead write into one long-lived su whose stdin is suConsole:
 * the constructor opens it, writeToSuConsole reopens it after a failed write, and closeSuConsole
 * ends it. Command output is never read.
 */
package com.cydalin.mobilego.daemon.util.DirTransfer;

import android.os.SystemClock;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class RootShellExecutor {
    private volatile Process suProcess;
    /**
     * Stdin of suProcess; when it is null, writeToSuConsole starts a new su and sends the command
     * there.
     */
    private volatile DataOutputStream suConsole;

    private static String[] SU_CANDIDATE_PATHS = new String[]{
            "/system/bin/su",
            "/system/xbin/su",
            "/system/bin/su8",
            "/system/xbin/su8"
    };

    public static String CHMOD_777 = "chmod 777 ";
    public static String CHMOD_664 = "chmod 664 ";
    public static String CHMOD_755 = "chmod 755 ";

    /**
     * Set only by requestSuPermission; true means su started and exited without an exception,
     * because its exit status is not read.
     */
    private static boolean suPermissionAcquired;

    public RootShellExecutor(){
        String su = getSu();
        if(!"".equals(su)) initSuProcess(su);
    }

    public static boolean isSuPermissionAcquired(){
        return suPermissionAcquired;
    }

    public static String getSu() {
        for (String path : SU_CANDIDATE_PATHS) {
            if (new File(path).exists()) {
                return path;
            }
        }
        return "";
    }

    /**
     * Starts su and sends only exit, so su can grant or refuse root, then waits for it to end; an
     * IOException or an interrupt sets the flag false.
     */
    public static void requestSuPermission(){
        String su = getSu();
        if("".equals(su))return;

        " su path : ".concat(su);
        Process process = null;
        DataOutputStream dos = null;
        try {
            process = Runtime.getRuntime().exec(su);
            dos = new DataOutputStream(process.getOutputStream());
            dos.writeBytes("exit\n");
            dos.flush();
            process.waitFor();
            suPermissionAcquired = true;
        }catch (IOException e) {
            suPermissionAcquired = false;
            e.printStackTrace();
        } catch (InterruptedException e) {
            suPermissionAcquired = false;
            e.printStackTrace();
        }
    }

    public final void initSuProcess(String su){
        try {
            suProcess = Runtime.getRuntime().exec(su);
            suConsole = new DataOutputStream(suProcess.getOutputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts a new su process and writes the command to it.
     */
    public final void createSuProcessAndRun(String su, String cmd){
        // Acts only while no process is held, so a caller that needs a fresh su must clear
        // suProcess first; the command goes without exit, which leaves this su open as the
        // console.
        if(suProcess == null && suProcess == null){
            try {
                new StringBuilder().append("Create new su and run cmd : ").append(cmd);
                suProcess = Runtime.getRuntime().exec(su);
                suConsole = new DataOutputStream(suProcess.getOutputStream());
                suConsole.write(cmd.getBytes());
                suConsole.writeBytes("\n");
                suConsole.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the command to the open su console; on failure starts a new su process for it.
     */
    public synchronized int writeToSuConsole(String cmd){
        // Returns -1 only when no su binary exists and 0 otherwise, even when the retry fails,
        // because createSuProcessAndRun only prints its errors.
        String su = getSu();
        if("".equals(su)) return -1;

        try {
            if (suConsole == null) {
                createSuProcessAndRun(su, cmd);
                return 0;
            }
            synchronized (suConsole) {
                suConsole.write(cmd.getBytes());
                suConsole.writeBytes("\n");
                suConsole.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Destroys the process and clears both fields so createSuProcessAndRun, which needs
            // suProcess null, starts a new su and resends the command.
            suProcess.destroy();
            suProcess = null;
            suConsole = null;
            new StringBuilder().append(" reinit su-- and excute : ").append(cmd);
            createSuProcessAndRun(su, cmd);
        }
        return 0;
    }

    public  static final String escapeSpaces(String path){
        if(path.contains(" ")) {
            path = path.replace(" ", "\\ ");
        }
        return path;
    }

    static String shellQuote(String path){
        // Wraps the path in single quotes and turns each inner quote into '\'' so the shell sees
        // one literal word; for example, it's becomes 'it'\''s'.
        return "'" + path.replace("'", "'\\''") + "'";
    }

    /**
     * Makes the file readable, writable and executable by everyone.
     * @param path
     */
     public static final void setMode777(String path){
         runAsSu(CHMOD_777 + shellQuote(path));
     }

     public static void setMode664(String path){
         runAsSu(CHMOD_664 + shellQuote(path));
     }


    /**
     * Runs a command in a new su process.
     * @param cmd
     * @return
     */
    public static int runAsSu(String cmd){
        // Returns -1 with no su binary, -2 if starting or writing fails, -3 if interrupted while
        // waiting, and 0 otherwise; the command's own exit status is not checked.
        String su = getSu();
        if("".equals(su)) return -1;

        try {
            long start = System.currentTimeMillis();
            new StringBuilder().append("start new su and run : ").append(cmd);

            Process process = Runtime.getRuntime().exec(su);
            DataOutputStream dos = new DataOutputStream(process.getOutputStream());
            dos.write(cmd.getBytes());
            dos.writeBytes("\n");
            dos.writeBytes("exit\n");
            dos.flush();

            process.waitFor();
            long took = System.currentTimeMillis() - start;
            new StringBuilder().append("done : ").append(cmd).append(" ").append(took);

        } catch (IOException e) {
            e.printStackTrace();
            return -2;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return -3;
        }
        return 0;
    }

    /**
     * Runs cmd itself as the program, writes cmd and exit to its stdin, waits, then reads up to 10
     * bytes of stderr; returns true only when stderr is already at end of stream, and false on any
     * stderr output or exception.
     */
    public static boolean testCommand(String cmd){
        Process process = null;
        try {
            new StringBuilder().append("testCommand ").append(cmd);
            process = Runtime.getRuntime().exec(cmd);
            DataOutputStream dos = new DataOutputStream(process.getOutputStream());
            InputStream error = process.getErrorStream();

            dos.write(cmd.getBytes());
            dos.writeBytes("\n");
            dos.writeBytes("exit\n");

            process.waitFor();
            byte[] buffer = new byte[10];
            int readErr = error.read(buffer);

            if(readErr == -1) return true;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    public  void setMode664ViaConsole(String path){
        writeToSuConsole(CHMOD_664 + shellQuote(path));
    }

    public  final void setMode755ViaConsole(String path){
        writeToSuConsole(CHMOD_755 + shellQuote(path));
    }

    public  final void setMode777ViaConsole(String path){
        writeToSuConsole(CHMOD_777 + shellQuote(path));
    }

    public void chmodRecursive(String path, String mode){
        String command = "chmod -R ";
        writeToSuConsole(command + mode + " " + shellQuote(path));
    }

    /**
     * Changes the owner recursively with busybox, if busybox is ready.
     * @param path
     * @param owner
     */
    public void chownBusybox(String path, String owner){
         if(isBusyboxReady()){
             String busyboxChown = "/data/local/tmp/busybox chown -R " + owner + ":" + owner + " " + shellQuote(path);
             writeToSuConsole(busyboxChown);
         }
    }


    public void chownPath(String path, String owner){
        String command = "chown " + owner + ":" + owner;
        writeToSuConsole(command + " " + shellQuote(path));
    }

    public void removeRecursive(String path){
        String command = "rm -r ";
        writeToSuConsole(command + shellQuote(path) + "/*");
    }


    /**
     * Sends exit and waits for the console su to end, then clears both fields so the next
     * writeToSuConsole opens a new console; on an exception the fields stay set.
     */
    public synchronized void closeSuConsole(){
        if(suProcess == null || suConsole == null) return;
        try {
            suConsole.writeBytes("exit\n");
            suConsole.flush();
            suProcess.waitFor();
            suProcess = null;
            suConsole = null;

        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public  boolean isBusyboxReady() {
        boolean busyboxReady = false;
        File busybox = new File("/data/local/tmp/busybox");
        int repeat = 0;
        if(busybox.exists()){
            // try up to three times to make busybox executable
            while(!busybox.canExecute() && repeat < 3){
                ++repeat;
                setMode777ViaConsole("/data/local/tmp/busybox");
                // The chmod goes through the console without waiting for it, so this sleep,
                // growing 100, 200, then 300 ms (600 ms at most), gives it time before canExecute
                // is checked again.
                SystemClock.sleep(repeat * 100);
            }
            if(busybox.canExecute()) {
                busyboxReady = true;
            }
        }
        return busyboxReady;
    }

}
