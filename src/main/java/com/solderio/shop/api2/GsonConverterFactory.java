/*
 * Turns Retrofit response bodies into JsonResult objects and request body objects into url-encoded
 * forms. responseBodyConverter checks the first type argument of the declared return type. When it
 * is String, the body is parsed by hand into code, msg and data; otherwise a Gson TypeAdapter for
 * the full type reads it. Both response converters return null instead of throwing on unreadable
 * JSON, so Retrofit then delivers a null body.
 */
package com.solderio.shop.api2;

import android.util.Log;

import com.solderio.shop.model.JsonResult;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        // Rejects a null Gson at setup, so the failure shows when the factory is created rather
        // than at the first response.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // For JsonResult<String> this yields String, and for JsonResult<List<RoomInfo>> it yields
        // List<RoomInfo>. So only string payloads take the hand-parsed path.
        Type targetType = getTypeArgument(type);
        if (targetType == String.class) {
            return new StringResponseConverter();
        } else {
            // The adapter is built for the whole declared type, envelope included, not just its
            // type argument.
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new GsonResponseConverter<>(gson, adapter);
        }
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            // Every request body, whatever its declared type or annotations, is turned into a form
            // by reflection.
            return new FormRequestConverter<>();
    }


    /**
     * Returns the first type argument of a parameterized type and the component type of a generic
     * array. For a plain class it returns null, which sends that type to the Gson branch.
     */
    Type getTypeArgument(Type type){
        System.out.println("该类型是"+type);
        if(type instanceof ParameterizedType){
            return  ((ParameterizedType) type).getActualTypeArguments()[0];
        }else if(type instanceof GenericArrayType){
            return  ((GenericArrayType) type).getGenericComponentType();
        }
        return null;
    }


    private static class StringResponseConverter implements Converter<ResponseBody, Object> {

        @Override
        public Object convert(ResponseBody value) throws IOException {
            return parseResult(value);
        }

        public JsonResult<String> parseResult(ResponseBody responseBody) throws IOException {

            JsonResult<String> result = null;

            try {
                // A body that is not a JSON object, or that lacks code, msg or data, throws
                // JSONException, and the method then returns null.
                JSONObject jsonObject = new JSONObject(responseBody.string());
                result = new JsonResult<>();

                result.setCode(jsonObject.getInt("code"));
                result.setMsg(jsonObject.getString("msg"));
                // data is stored through getString, so the payload reaches callers as text.
                result.setData(jsonObject.getString("data"));

            } catch (JSONException e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }
    }

    private static class GsonResponseConverter<T> implements Converter<ResponseBody, Object> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        @Override
        public Object convert(ResponseBody value) throws IOException {
            return readBody(value);
        }

        GsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        public T readBody(ResponseBody responseBody) throws IOException {
            Log.e("convert::", "convert::value.contentLength():" + responseBody.contentLength() + ",value.contentType():" + responseBody.contentType() + "");

            JsonReader jsonReader = gson.newJsonReader(responseBody.charStream());
            try {
                // Any exception during reading, not only a JSON error, is logged and turned into
                // null. The finally block closes the body in every case.
                return adapter.read(jsonReader);
            } catch (Exception e) {
                Log.e("API", "api返回数据解析json时发生异常", e);
                return null;
            } finally {
                responseBody.close();
            }
        }
    }

    private static class FormRequestConverter<T> implements Converter<T, RequestBody> {
        @Override
        public RequestBody convert(T value) throws IOException {
            return toFormBody(value);
        }

        public  RequestBody toFormBody(T value) throws IOException {
            FormBody formBody;

            FormBody.Builder builder = new FormBody.Builder();
            if (value == null) {
                formBody = builder.build();
            } else {
                // Only fields declared on the runtime class itself are sent, static ones included,
                // and inherited fields are skipped. Each one becomes a form entry named after the
                // Java field.
                Field[] fields = value.getClass().getDeclaredFields();
                for (Field f : fields) {
                    try {
                        f.setAccessible(true);
                        Object val = f.get(value);
                        // A null field is sent as an empty value. For example, a null nickname
                        // becomes "nickname=" rather than being left out.
                        builder.add(f.getName(), val == null ? "" : String.valueOf(val));
                    } catch (IllegalAccessException e) {
                        // A field that cannot be read is skipped, and the rest of the form is
                        // still built.
                        e.printStackTrace();
                    }
                }
                formBody = builder.build();
            }
            return formBody;
        }
    }

}
