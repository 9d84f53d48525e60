package com.galvovo.mcc.events;

/**
 * The result of uploading one picture of a picture list (FileUtil.upLoadFile with a position):
 * the tile's position, the type (1 failed, 0 uploaded) and the server's message.
 */
public class UploadPicEvent {

    private final int pos;
    private final int type;
    private final String message;

    public UploadPicEvent(int pos, int type, String message) {
        this.pos = pos;
        this.type = type;
        this.message = message;
    }

    public int getPos() {
        return pos;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
