/*
 * Creates files in the shared Music, Documents, Pictures and Movies collections under a 手机克隆
 * folder and returns an OutputStream for writing their bytes. Each open method follows the same
 * path: it builds the target folder, and below Android Q it also creates the file and confirms
 * through isInsideDir that the name stays inside that folder. It then inserts a MediaStore row and
 * opens that row for writing. On Q and later the row carries a RELATIVE_PATH and the provider
 * places the file; below Q it carries the absolute DATA path of the file just created. Each method
 * returns null when the containment check or the stream opening fails, so callers must check for
 * null and close what they receive.
 */
package com.cysarix.phoneclone.util;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.cysarix.phoneclone.MyApplication;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Compares canonical paths, so '..' segments and symlinks are resolved first. The added
     * separator keeps a sibling such as 手机克隆2 from passing as a child, and an empty name resolves
     * to the folder itself, which lacks that separator and fails. An IOException during resolution
     * counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * size only goes into the SIZE column, and the other open methods set no size. The row is
     * inserted into the audio collection, while the column keys come from MediaStore.Images.Media,
     * whose names are the shared MediaColumns names.
     */
    public static OutputStream openMusicOutputStream(String fileName,long size) {
        ContentValues cv = new ContentValues();
        String savePath;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){

            // On Q and later only the relative location, such as Music/手机克隆, is stored, and the
            // provider picks the file from RELATIVE_PATH and DISPLAY_NAME. No name check or
            // createNewFile runs on this branch.
            savePath = Environment.DIRECTORY_MUSIC +File.separator +"手机克隆";
            File dir = new File(savePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

        }else{
            String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getPath() + File.separator +"手机克隆";

            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // fileName is joined to the folder and then checked, so a name like "../x"
            // resolves outside and the method returns null before any row is inserted.
            File file = new File(dir.getPath() + File.separator + fileName);
            if (!isInsideDir(dir, file)) {
                return null;
            }
            // If the file already exists, createNewFile returns false and that file is reused; an
            // IOException is only logged, and the row is still inserted for that path.
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            savePath = file.getAbsolutePath();
        }


        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            cv.put(MediaStore.Images.Media.RELATIVE_PATH,savePath);
        }else{
            cv.put(MediaStore.Images.Media.DATA,savePath);
        }
        cv.put(MediaStore.Images.Media.TITLE, fileName);
        cv.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        // DATE_ADDED is in seconds, so 5,999 ms becomes 5.
        cv.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        cv.put(MediaStore.Images.Media.SIZE, size);
        Uri uri = MyApplication.getContext().getContentResolver().insert(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cv);
        // Any exception thrown while opening the stream is logged and turned into null; on success
        // the caller owns the stream and must close it.
        try {
            return MyApplication.getContext().getContentResolver().openOutputStream(uri, "rw");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }

    }

    /**
     * filetype adds one folder level; filetype "pdf" gives Documents/手机克隆/pdf. Only fileName goes
     * through isInsideDir, against that deeper folder.
     */
    public static OutputStream openDocumentsOutputStream(String fileName,String filetype) {
        ContentValues cv = new ContentValues();
        String savePath;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){

            savePath = Environment.DIRECTORY_DOCUMENTS + File.separator +"手机克隆"+File.separator+filetype;
            File dir = new File(savePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

        }else{
            String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() + File.separator + "手机克隆"+ File.separator +filetype;

            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir.getPath() + File.separator + fileName);
            if (!isInsideDir(dir, file)) {
                return null;
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            savePath = file.getAbsolutePath();
        }


        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            cv.put(MediaStore.Images.Media.RELATIVE_PATH,savePath);
        }else{
            cv.put(MediaStore.Images.Media.DATA,savePath);
        }
        cv.put(MediaStore.Images.Media.TITLE, fileName);
        cv.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        cv.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        // The row goes into the generic external Files collection rather than a media-type table,
        // and no MIME type is set.
        Uri uri = MyApplication.getContext().getContentResolver().insert(
                MediaStore.Files.getContentUri("external"), cv);
        try {
            return MyApplication.getContext().getContentResolver().openOutputStream(uri, "rw");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }

    }


    public static OutputStream openPicturesOutputStream(String fileName) {
        ContentValues cv = new ContentValues();
        String savePath;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){

            savePath = Environment.DIRECTORY_PICTURES +File.separator +"手机克隆";
            File dir = new File(savePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

        }else{
            String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "手机克隆";

            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir.getPath() + File.separator + fileName);
            if (!isInsideDir(dir, file)) {
                return null;
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            savePath = file.getAbsolutePath();
        }
        // Logs the chosen path: the relative folder on Q and later, or the absolute file path
        // below Q.
        Log.i("TAG", "saveQNext: >>> "+savePath);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            cv.put(MediaStore.Images.Media.RELATIVE_PATH,savePath);
        }else{
            cv.put(MediaStore.Images.Media.DATA,savePath);
        }
        cv.put(MediaStore.Images.Media.TITLE, fileName);
        cv.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        cv.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        // Pictures go into the images collection; unlike the movie method, this one sets no MIME
        // type.
        Uri uri = MyApplication.getContext().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
        try {
            return MyApplication.getContext().getContentResolver().openOutputStream(uri, "rw");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }

    }

    public static OutputStream openMoviesOutputStream(String fileName) {
        ContentValues cv = new ContentValues();
        String savePath;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){

            savePath = Environment.DIRECTORY_MOVIES +File.separator +"手机克隆";
            File dir = new File(savePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

        }else{
            String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath() + File.separator + "手机克隆";

            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir.getPath() + File.separator + fileName);
            if (!isInsideDir(dir, file)) {
                return null;
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            savePath = file.getAbsolutePath();
        }


        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            cv.put(MediaStore.Images.Media.RELATIVE_PATH,savePath);
        }else{
            cv.put(MediaStore.Images.Media.DATA,savePath);
        }
        cv.put(MediaStore.Images.Media.TITLE, fileName);
        cv.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        // Each file from this method is labelled video/mp4 whatever its extension, so clip.mov is
        // labelled that way too.
        cv.put(MediaStore.Images.Media.MIME_TYPE,"video/mp4");
        cv.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        Uri uri = MyApplication.getContext().getContentResolver().insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cv);
        try {
            return MyApplication.getContext().getContentResolver().openOutputStream(uri, "rw");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }

    }

}
