package com.velvotra.info.demand;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotra.info.R;
import com.velvotra.info.admin.api_endpoints;
import com.velvotra.info.admin.main;
import com.velvotra.info.admin.nav.nav_fragment;
import com.velvotra.info.admin.nav.top_tabs;
import com.velvotra.info.admin.retrofit_client;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Загрузка списка заявок с сервера через Retrofit и отображение их в RecyclerView

public class list_loader {

    // Получает список заявок с сервера через Retrofit GET-запрос
    public static void loadPosts(final main activity, final String login, final String pass, final String viewArchive, final String token) {
        api_endpoints api = retrofit_client.getRetrofit().create(api_endpoints.class);
        // Параметры экранированы — спецсимволы в логине/пароле не ломают URL
        String query = "/_mobile_demand/posts.php?login=" + encodeParam(login)
                + "&pass=" + encodeParam(pass)
                + "&view_archive=" + encodeParam(viewArchive)
                + "&token=" + encodeParam(token);
        Call<List<item>> call = api.getAllPosts(query);
        call.enqueue(new Callback<List<item>>() {
            // При успехе строит список и инициализирует RecyclerView
            @Override
            public void onResponse(Call<List<item>> call, Response<List<item>> response) {
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }

                if (response.isSuccessful() && response.body() != null) {
                    int activeCount = parseCount(response.headers().get("X-Active-Count"));
                    int archiveCount = parseCount(response.headers().get("X-Archive-Count"));
                    int maxId = parseCount(response.headers().get("X-Max-Id"));

                    applyList(activity, viewArchive, response.body(), activeCount, archiveCount, maxId, true);
                } else {
                    applyList(activity, viewArchive, new ArrayList<>(), -1, -1, -1, false);
                    Toast.makeText(activity, "Список пуст или ошибка ответа сервера (" + response.code() + ")", Toast.LENGTH_SHORT).show();
                }
            }

            // При сбое сети — показывает заглушку «попробуйте позже»
            @Override
            public void onFailure(Call<List<item>> call, Throwable t) {
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                applyList(activity, viewArchive, new ArrayList<>(), -1, -1, -1, false);
                Toast.makeText(activity, "Что-то пошло не так :( Пожалуйста, попробуйте позже!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Обновляет кэш счётчиков, точку непрочитанного и заполняет RecyclerView
    public static void applyList(final main activity,
                                  final String viewArchive,
                                  List<item> newList,
                                  int activeCount,
                                  int archiveCount,
                                  int maxIdHeader,
                                  boolean stampLastSeen) {
        // Размер полученного списка (защита от null)
        int size = (newList != null) ? newList.size() : 0;
        // Если сервер не прислал счётчик активных, берём размер текущего списка или существующий кэш
        if (activeCount < 0) {
            activeCount = "0".equals(viewArchive) ? size : nav_fragment.cachedActiveCount;
        }
        // Если сервер не прислал счётчик архива, берём размер текущего списка или существующий кэш
        if (archiveCount < 0) {
            archiveCount = "1".equals(viewArchive) ? size : nav_fragment.cachedArchiveCount;
        }
        // Сохраняем новые счётчики в статические поля nav_fragment
        nav_fragment.cachedActiveCount = activeCount;
        if (archiveCount >= 0) nav_fragment.cachedArchiveCount = archiveCount;

        // Сбрасываем счётчик новых заявок только при активном списке
        if (stampLastSeen && "0".equals(viewArchive)) {
            // Запоминаем максимальный ID просмотренных заявок
            int maxId = maxIdHeader;
            // Запасной вариант — считаем максимум вручную из списка заявок
            if (maxId <= 0 && newList != null) {
                for (item d : newList) {
                    if (d == null || d.getDemId() == null) continue;
                    try {
                        int id = Integer.parseInt(d.getDemId().trim());
                        if (id > maxId) maxId = id;
                    } catch (Exception ignored) {}
                }
            }
            // Обнуляем кэш непросмотренных
            nav_fragment.cachedUnviewedCount = 0;
            if (activity != null) {
                SharedPreferences.Editor e = activity.getSharedPreferences("", Context.MODE_PRIVATE).edit();
                e.putInt("unviewed_demands_count", 0);
                // Максимальный ID сохраняется только для активного списка (не архива)
                if (maxId > 0) {
                    e.putInt("last_seen_demand_id", maxId);
                }
                e.apply();
            }
        }

        // Обновляем счётчик непросмотренных на фрагменте навигации
        Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        if (current instanceof nav_fragment) {
            ((nav_fragment) current).updateBadge(nav_fragment.getUnviewedCount(activity));
        }
        top_tabs.updateTabTitles(activity);

        // Инициализируем RecyclerView: ищем его в макете и задаём список, компоновщик и адаптер
        activity.recyclerView = activity.findViewById(R.id.customRecyclerView);
        activity.adapter = new adapter(newList);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.recyclerView.setAdapter(activity.adapter);
    }

    // Экранирует значение для безопасной подстановки в URL (спецсимволы → %XX)
    public static String encodeParam(String value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, StandardCharsets.UTF_8.name());
        } catch (Exception ignored) {
            return value;
        }
    }

    // Преобразует строку HTTP-заголовка в число, -1 при ошибке
    public static int parseCount(String value) {
        if (value == null || value.trim().isEmpty()) return -1;
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception ignored) {
            return -1;
        }
    }
}
