package com.lorvedor.sdk.network.response;

/** Envelope of the older flat-named endpoints: {code, message, data}; code "ok" means success. */
public class BaseResponse<T> {
    public static final String CODE_OK = "ok";

    private String code;
    private String message;
    private T data;

    /** A successful envelope around [data], for a path-style answer that a flat-style caller reads. */
    public static <T> BaseResponse<T> ok(T data) {
        BaseResponse<T> response = new BaseResponse<>();
        response.code = CODE_OK;
        response.data = data;
        return response;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return CODE_OK.equals(code);
    }

    public boolean isInvalidSession() {
        return FailResponse.CODE_INVALID_SESSION.equals(code);
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
