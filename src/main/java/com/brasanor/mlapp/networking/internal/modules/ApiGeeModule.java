/*
 * Dagger module that provides the singleton ApiGee Retrofit client on top of the OkHttpClient
 * qualified as ApigeeResourcesHttpClient, which the included OauthHttpClientModule supplies.
 * create combines that client, a Gson converter from buildGson and an RxJava call adapter into one
 * Retrofit instance. It then has Retrofit generate the ApiGee implementation.
 */
package com.brasanor.mlapp.networking.internal.modules;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brasanor.mlapp.dagger.qualifiers.ApigeeResourcesHttpClient;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.ProductDetail;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.deserializers.AllVariantsDeserializer;
import com.brasanor.mlapp.networking.deserializers.ProductDetailsDeserializer;
import com.brasanor.mlapp.networking.internal.modules.http.OauthHttpClientModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API Apigee da loja
 */
@Module(includes = OauthHttpClientModule.class)
public class ApiGeeModule {

    @Provides
    @Singleton
    ApiGee create(@ApigeeResourcesHttpClient OkHttpClient httpClient){
        // The base URL comes from the system property mlapp.apigee.url and falls back to the
        // built-in default when that property is unset. Retrofit rejects a base URL whose path
        // does not end with a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("mlapp.apigee.url", "https://api-prod.example/"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // Retrofit builds the ApiGee implementation from the interface's annotations.
        return retrofit.create(ApiGee.class);
    }

    /**
     * Builds a GSON parser based on some custom deserializers
     *
     * @return Gson
     */
    private Gson buildGson(){
        // Only ProductDetail.Detail and Product.AllVariants get custom deserializers; every other
        // type is mapped by Gson's default reflection.
        return new GsonBuilder()
                .registerTypeAdapter(ProductDetail.Detail.class, new ProductDetailsDeserializer())
                .registerTypeAdapter(Product.AllVariants.class, new AllVariantsDeserializer())
                .create();
    }
}
