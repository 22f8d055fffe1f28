package com.brasanor.mlapp.analytics;

import android.content.Context;

import com.brasanor.mlapp.analytics.CustomEvents.BaseEvent;
import com.brasanor.mlapp.analytics.CustomEvents.UserEvent;

import java.util.HashMap;

/**
 * Classe base para a implementacao de classes especificas para tracking de analytics do aplicativo.
 */
public interface AppTracker {
    /**
     * Rastreio para eventos simples (categoria ou acao).
     *
     * @param context referencia do contexto do aplicativo
     * @param category categoria do evento.
     * @param action nome acao do evento.
     * @param label label do evento (geralmente o nome do objeto).
     */
    void trackEvent(Context context, String category, String action, String label);

    /**
     * Rastreio com dados customizados (categoria ou acao).
     *
     * @param context referencia do contexto do aplicativo
     * @param category categoria do evento.
     * @param action nome acao do evento.
     * @param label label do evento (geralmente o nome do objeto).
     * @param details detalhes do evento, utilizado quando existe um objeto associado a um evento
     */
    void trackEvent(Context context, String category, String action, String label, HashMap<String, Object> details);

    /**
     * Rastreio para eventos simples (categoria ou acao).
     *
     * @param context referencia do contexto do aplicativo
     * @param category categoria do evento.
     * @param action nome acao do evento.
     * @param label label do evento (geralmente o nome do objeto).
     * @param nonInteractive flag para indicar se este evento e uma interacao com a aplicacao ou
     *                       nao.
     */
    void trackEvent(Context context, String category, String action, String label, boolean nonInteractive);

    /**
     * Rastreio de usuário.
     *
     * @param context referencia do contexto do aplicativo
     * @param event objeto contendo todos os dados de negócio para o tracking.
     */
    void trackUser(Context context, UserEvent event);

    /**
     * Rastreio para novas telas.
     *
     * @param context referencia do contexto do aplicativo
     * @param screenName nome da tela a ser rastreada
     */
    void trackScreen(Context context, String screenName);

    /**
     * Rastreio para novas telas utilizando o campo customizado 2.
     *
     * @param context referencia do contexto do aplicativo
     * @param screenName nome da tela a ser rastreada
     * @param field custom field 2 para rastreio.
     */
    void trackScreen(Context context, String screenName, String field);

    /**
     * Rastreio para novos Eventos.
     *
     * @param context referencia do contexto do aplicativo
     * @param event objeto customizado contendo as informacoes do evento para o tracking.
     */
    void trackCustom(Context context, BaseEvent event);

    /**
     * Rastreio de eventos de compra.
     *
     * @param context referencia do contexto do aplicativo
     * @param cep CEP da compra.
     * @param price valor da compra.
     */
    void trackShopping(Context context, String cep, float price);

    /**
     * Rastreio para os eventos de push.
     *
     * @param context referencia do contexto do aplicativo
     * @param category categoria do evento.
     * @param campaignName nome da campanha.
     */
    void trackPush(Context context, String category, String campaignName);
}
