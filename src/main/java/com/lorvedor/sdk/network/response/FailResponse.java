package com.lorvedor.sdk.network.response;

/** Error body of the path-style endpoints (non-2xx): {code, message[, data]}; "-10" = logged out. */
public class FailResponse<T> {
    public static final String CODE_INVALID_SESSION = "-10";

    private String code;
    private String message;
    private T data;

    public FailResponse() {
    }

    public FailResponse(String code, String message) {
        this.code = code;
        this.message = message;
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

    public boolean isInvalidSession() {
        return CODE_INVALID_SESSION.equals(code);
    }

    /**
     * The FailResponse carried by a non-2xx answer (HttpException), decoded by JsonResponseConverter
     * (which reports an invalid session to the client's listeners); null for other errors.
     */
    @SuppressWarnings("unchecked")
    public static <F> FailResponse<F> from(Throwable e) {
        if (!(e instanceof retrofit2.HttpException)) return null;
        retrofit2.Response<?> response = ((retrofit2.HttpException) e).response();
        okhttp3.ResponseBody body = response == null ? null : response.errorBody();
        if (body == null) return null;
        com.google.gson.Gson gson = new com.google.gson.Gson();
        Object fail = new com.lorvedor.sdk.network.converter.JsonResponseConverter<>(gson, gson.getAdapter(FailResponse.class)).convert(body);
        return fail instanceof FailResponse ? (FailResponse<F>) fail : null;
    }

    @Override
    public String toString() {
        return "FailResponse{code=" + code + ", message=" + message + "}";
    }
}
