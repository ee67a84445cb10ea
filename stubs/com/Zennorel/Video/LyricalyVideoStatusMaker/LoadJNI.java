// Stand-in for the native FFmpeg loader, which these machines can't have: it runs the command line with the
// ffmpeg program on the PATH (Debian's ffmpeg here).
package com.Zennorel.Video.LyricalyVideoStatusMaker;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class LoadJNI {
    /**
     * Runs args (its first word is "ffmpeg") in workFolder and waits for it to end.
     */
    public void run(String[] args, String workFolder, Context context) throws CommandException {
        try {
            Process process = new ProcessBuilder(args).directory(new File(workFolder)).redirectErrorStream(true).start();
            process.getOutputStream().close();
            String output = new String(process.getInputStream().readAllBytes());
            int exitCode = process.waitFor();
            if (exitCode != 0) {
                throw new CommandException("ffmpeg exited with " + exitCode + ": " + output);
            }
        } catch (IOException e) {
            throw new CommandException("ffmpeg could not start: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new CommandException("interrupted while ffmpeg ran");
        }
    }
}
