/*
 * Lets Retrofit return a raw response body as a String. Returning null for every other type tells
 * Retrofit to ask the next registered converter factory.
 */
package com.belmezo.matrimonial.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ToStringConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    // string() reads the whole body into memory at once.
                    return value.string();
                }
            };
        }
        return null;
    }
}
