/*
 * Manages the customer's credit cards and the payment methods through the ApiGee service.
 * getCreditcards zips the card list and the payment methods, both scoped by the same optional
 * basket query, into one CreditcardsZipPayload. It stores the payment methods on MLApplication and
 * posts a success or error event for the cards. The other public methods each enqueue one Retrofit
 * call with their own listener and return at once.
 */
package com.brasanor.mlapp.networking.requesters;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.legacy.events.OnGetCreditcardError;
import com.brasanor.mlapp.legacy.events.OnGetCreditcardSuccess;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.listeners.AddCreditcardLitener;
import com.brasanor.mlapp.networking.listeners.DeleteCreditcardListener;
import com.brasanor.mlapp.networking.listeners.PaymentTypeListener;
import com.brasanor.mlapp.networking.listeners.SetDefaultCreditcardListener;
import com.brasanor.mlapp.networking.payloads.AddCreditcardPayload;
import com.brasanor.mlapp.networking.payloads.CreditcardsZipPayload;
import com.brasanor.mlapp.networking.payloads.GetCreditcardErrorPayload;
import com.brasanor.mlapp.networking.payloads.PaymentTypesPayload;
import com.brasanor.mlapp.networking.payloads.output.CreditcardBody;
import com.brasanor.mlapp.networking.rx.CreditcardsResultZipper;
import com.brasanor.mlapp.networking.rx.RxUtils;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

import rx.Observable;
import rx.Observer;

public class CreditcardRequester {
    private ApiGee apiGee;

    public CreditcardRequester(ApiGee apiGee) {
        this.apiGee = apiGee;
    }

    public void getCreditcards(String customerId, String basketId) {
        // One map serves both requests, so the cards and the payment methods are always queried
        // with the same basket filter.
        HashMap<String, Object> queryArgs = getBasketQueryArgs(basketId);

        Observable.zip(
                apiGee.getCreditcards(customerId, queryArgs).compose(RxUtils.applyErrorHandler()),
                apiGee.getPaymentMethods(queryArgs).compose(RxUtils.applyErrorHandler()),
                new CreditcardsResultZipper())
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.applyErrorHandler())
                .subscribe(new Observer<CreditcardsZipPayload>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CreditcardsZipPayload creditcardsZipPayload) {
                        // Payment methods are stored whenever they are present, even when the card
                        // request failed, so the two results are handled independently.
                        if (creditcardsZipPayload != null && creditcardsZipPayload.getPaymentMethodPayload() != null) {
                            MLApplication.setPaymentMethods(creditcardsZipPayload.getPaymentMethodPayload().getObjects());
                        }

                        // A successful card response posts the cards, and an unsuccessful one has
                        // its error body parsed and posted. If the card response itself is
                        // missing, no card event is posted at all.
                        if (creditcardsZipPayload != null
                                && creditcardsZipPayload.getCreditcardsPayload() != null
                                && creditcardsZipPayload.getCreditcardsPayload().isSuccessful()) {
                            EventBus.getDefault().post(new OnGetCreditcardSuccess(
                                    creditcardsZipPayload.getCreditcardsPayload().body().getCreditCards()));
                        } else if (creditcardsZipPayload != null
                                && creditcardsZipPayload.getCreditcardsPayload() != null) {
                            onCreditcardError(creditcardsZipPayload.getCreditcardsPayload().errorBody());
                        }
                    }
                });
    }

    /**
     * Reads the error body as text and maps it to GetCreditcardErrorPayload. Malformed JSON still
     * posts an error event, with a null payload, so listeners must accept null. A read failure
     * only prints the stack trace and posts nothing.
     */
    private void onCreditcardError(ResponseBody body) {
        try {
            String errorString = body.string();
            GetCreditcardErrorPayload errorPayload = new Gson().fromJson(errorString, GetCreditcardErrorPayload.class);
            EventBus.getDefault().post(new OnGetCreditcardError(errorPayload));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            EventBus.getDefault().post(new OnGetCreditcardError(null));
        }
    }

    /**
     * The payment methods alone; PaymentTypeListener stores them.
     */
    public void getPaymentTypes() {
        Call<PaymentTypesPayload> call = apiGee.getPaymentTypes();
        call.enqueue(new PaymentTypeListener());
    }

    public void setDefault(String customerId, String creditcardId) {
        Call<Void> call = apiGee.setDefaultCreditcard(customerId, creditcardId);
        call.enqueue(new SetDefaultCreditcardListener());
    }

    public void createCreditcard(String customerId, CreditcardBody creditcardBody) {
        Call<AddCreditcardPayload> call = apiGee.createCreditcard(customerId, creditcardBody);
        call.enqueue(new AddCreditcardLitener());
    }

    public void deleteCreditcard(String customerId, String creditcardId) {
        Call<Void> call = apiGee.deleteCreditcard(customerId, creditcardId);
        call.enqueue(new DeleteCreditcardListener());
    }

    /**
     * Adds basket_id only for a non-empty id, so "b1" gives {basket_id=b1}. A null or empty id
     * gives an empty map, and the requests then carry no basket filter.
     */
    private HashMap<String, Object> getBasketQueryArgs(String basketId){
        HashMap<String, Object> queryMap = new HashMap<>();
        if(!Preconditions.isNullOrEmpty(basketId))
            queryMap.put("basket_id", basketId);
        return queryMap;
    }
}
