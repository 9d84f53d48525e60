/*
 * Converts between the binary frame format and RongMessage, and provides gzip and little-endian
 * int helpers. decode reads a one-byte flag header, three little-endian ints and a payload, and
 * gunzips the payload when the compress flag is set. compress and decompress wrap java.util.zip
 * gzip streams, and bytesToInt and intToBytes invert each other. The static DEBUG and LOG_TAG are
 * used by the other socket classes for logging.
 */
package websocket;

import android.content.Context;
import android.util.Log;

import com.rong360.app.crawler.config.CrawlerConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class MessageCodec
{
    public static String LOG_TAG = "changlianjie";
    /**
     * Copied once when the class loads, so later changes to CrawlerConfig.DEBUG are not seen here.
     */
    public static boolean DEBUG = CrawlerConfig.DEBUG;
    
    public static Context appContext;
    
    /**
     * Decodes a binary frame into a RongMessage; returns null if the frame is
     * not longer than the 13-byte header.
     */
    public static RongMessage decode(ByteBuffer originMessage)
    {
        
        RongMessage rongMessage = null;
        // Uses the length of the whole backing array rather than the buffer's position and limit,
        // so the buffer must be array-backed and hold exactly one frame starting at index 0.
        if ((originMessage == null) || (originMessage.array().length <= 13))
            return rongMessage;
        // 把二进制流中的数据按小端序列输入
        
        originMessage.order(ByteOrder.LITTLE_ENDIAN);
        byte[] msg = originMessage.array().clone();
        int index = 0;
        rongMessage = new RongMessage();
        // 是否加密
        rongMessage.isEncry = (byte) (msg[index] & 0x11);
        // 是否压缩
        rongMessage.isCompress = (byte) (msg[index] & 2);
        rongMessage.isCompress >>= 1;
        // 协议类型
        rongMessage.protcolType = (byte) (msg[index] & 12);
        rongMessage.protcolType >>= 2;
        index++;
        // 消息类型、发送id、反馈id，各4字节，小端
        byte[] mtype = new byte[4];
        for (int i = 0; i < 4; i++)
        {
            mtype[i] = msg[index];
            index++;
        }
        // Layout: byte 0 holds the flags, bytes 1–4 msgtype, bytes 5–8 sendid, bytes 9–12
        // feebackid, and the payload starts at byte 13.
        rongMessage.msgtype = bytesToInt(mtype);
        
        byte[] msend = new byte[4];
        for (int i = 0; i < 4; i++)
        {
            msend[i] = msg[index];
            index++;
        }
        rongMessage.sendid = bytesToInt(msend);
        
        byte[] mfeedback = new byte[4];
        for (int i = 0; i < 4; i++)
        {
            mfeedback[i] = msg[index];
            index++;
        }
        rongMessage.feebackid = bytesToInt(mfeedback);
        
        // 消息数据
        byte[] originData = new byte[msg.length - 13];
        for (int n = 0; n < originData.length; n++)
        {
            originData[n] = msg[index];
            index++;
        }
        
        if (rongMessage.isCompress == 1)
        {
            try
            {
                // 需要解压
                rongMessage.mdata = decompress(originData);
                
            }
            catch (IOException e)
            {
                // If decompression throws, mdata stays null. decompress catches most errors
                // itself, so a corrupt payload usually yields partial bytes instead.
                if (DEBUG) e.printStackTrace();
            }
        }
        else
        {
            // 不用解压
            rongMessage.mdata = originData;
        }
        if (DEBUG)
        {
            try
            {
                Log.d(LOG_TAG, "rongMessage.mdata" + new String(rongMessage.mdata, "utf-8"));
                Log.d(LOG_TAG, "rongMessage.msgtype" + rongMessage.msgtype);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return rongMessage;
    }
    
    /**
     * 压缩方法
     * 
     * @param content
     *            要压缩的数据
     * @throws IOException
     */
    public static byte[] compress(byte[] content) throws IOException
    {
        
        // Null or empty input is returned unchanged rather than wrapped in an empty gzip stream.
        if (content == null || content.length == 0)
        {
            return content;
        }
        
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip;
        
        gzip = new GZIPOutputStream(out);
        
        gzip.write(content);
        // close() writes the gzip trailer, so the output bytes are read only after it.
        gzip.close();
        return out.toByteArray();
    }
    
    /**
     * 解压方法
     * 
     * @param content
     *            需要解压的数据
     * @throws IOException
     */
    public static byte[] decompress(byte[] content) throws IOException
    {
        
        if (content == null || content.length == 0)
        {
            return content;
        }
        
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        
        ByteArrayInputStream in = new ByteArrayInputStream(content);
        
        // Any failure, such as input that is not gzip, is swallowed, and whatever was written so
        // far is returned, possibly an empty array.
        try
        {
            GZIPInputStream ungzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            while ((n = ungzip.read(buffer)) >= 0)
            {
                out.write(buffer, 0, n);
            }
        }
        catch (Exception e)
        {
            if (DEBUG) e.printStackTrace();
        }
        
        return out.toByteArray();
    }
    
    public static int bytesToInt(byte[] src)
    {
        int value;
        // Needs at least four elements, least significant first: {0x01, 0x02, 0x00, 0x00} gives
        // 0x0201 = 513. The & 0xFF stops sign extension, so a byte 0xFF contributes 255, not -1.
        value = (int) ((src[0] & 0xFF) | ((src[1] & 0xFF) << 8) | ((src[2] & 0xFF) << 16) | ((src[3] & 0xFF) << 24));
        return value;
    }
    
    public static byte[] intToBytes(int res)
    {
        // Inverse of bytesToInt: 513 gives {0x01, 0x02, 0x00, 0x00}.
        byte[] bytes = new byte[4];
        bytes[3] = (byte) ((res >> 24) & 0xFF);
        bytes[2] = (byte) ((res >> 16) & 0xFF);
        bytes[1] = (byte) ((res >> 8) & 0xFF);
        bytes[0] = (byte) (res & 0xFF);
        
        return bytes;
    }
    
}
