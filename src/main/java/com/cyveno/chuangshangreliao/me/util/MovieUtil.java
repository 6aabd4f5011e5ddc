/*
 * Builds a preview bitmap for a media file through android.media.MediaMetadataRetriever, which it
 * reaches by reflection. On SDK 9 and lower it calls captureFrame; on newer versions it tries the
 * embedded picture first and falls back to getFrameAtTime. Any failure yields null, and the
 * retriever is released whenever one was created.
 */
package com.cyveno.chuangshangreliao.me.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MovieUtil {

    public static Bitmap createVideoThumbnail(String filePath)
    {
        Bitmap bitmap = null;
        Class<?> clazz = null;
        Object instance = null;

        try
        {

            clazz = Class.forName("android.media.MediaMetadataRetriever");
            instance = clazz.newInstance();

            Method method = clazz.getMethod("setDataSource", String.class);
            method.invoke(instance, filePath);


            if(android.os.Build.VERSION.SDK_INT <= 9)
            {
                bitmap = (Bitmap) clazz.getMethod("captureFrame").invoke(instance);
                return bitmap;
            }
            else
            {
                byte[] data = (byte[]) clazz.getMethod("getEmbeddedPicture").invoke(instance);
                // A file with no embedded picture, or one that BitmapFactory cannot decode, drops
                // through to grabbing a video frame.
                if(data != null)
                {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                    if(bitmap != null)
                    {
                        return bitmap;
                    }

                }

                // The no-argument form is called, and its result is returned as is, so a null
                // frame becomes a null result.
                bitmap = (Bitmap) clazz.getMethod("getFrameAtTime").invoke(instance);

                return bitmap;


            }

        }
        catch(IllegalArgumentException ex)
        {

        }
        catch(RuntimeException ex)
        {

        }
        catch (InstantiationException e)
        {
            Log.e("TAG", "createVideoThumbnail", e);
        }
        catch (InvocationTargetException e)
        {
            // Errors thrown inside setDataSource or the capture calls arrive wrapped in this
            // exception and are logged here.
            Log.e("TAG", "createVideoThumbnail", e);
        }
        catch (ClassNotFoundException e)
        {
            Log.e("TAG", "createVideoThumbnail", e);
        }
        catch (NoSuchMethodException e)
        {
            Log.e("TAG", "createVideoThumbnail", e);
        }
        catch (IllegalAccessException e)
        {
            Log.e("TAG", "createVideoThumbnail", e);
        }
        finally
        {
            try
            {
                // instance stays null if the class or constructor lookup failed, so release is
                // skipped; any error from release is swallowed so it cannot replace the value
                // being returned.
                if(instance != null)
                {
                    clazz.getMethod("release").invoke(instance);
                }
            }
            catch(Exception ignored)
            {
            }
        }

        // Reached only after a caught exception, since every path through the try block returns.
        return null;
    }

}
