package com.velvotra.info.demand;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.R;
import com.velvotra.info.general.host;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;
import com.velvotra.info.general.theme_switch;


import unnamed.BackButtonListener;

// Экран детальной карточки одной заявки — загружает данные с сервера и отображает их в TextView

public class info extends AppCompatActivity {

    // Запускается при открытии экрана заявки
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        theme.applyThemeMode(this);
        super.onCreate(savedInstanceState);
        theme_switch.applyWindowBackground(this);
        setContentView(R.layout.activity_info_demand);

        // Настройка тулбара с возможностью кнопки «назад»
        if (getSupportActionBar() != null) {
            // Строка версии в заголовке
            getSupportActionBar().setTitle(Html.fromHtml("<small><font color='#D1D5DB'>ver 202612081828</font></small> &nbsp;Подробно", Html.FROM_HTML_MODE_LEGACY));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Читаем ID нужной заявки из интента
        String idDemand = (getIntent() != null && getIntent().hasExtra("id_demand"))
                ? getIntent().getStringExtra("id_demand") : "";

        // Находим TextView для вывода данных заявки и применяем цвета темы
        TextView info_user = findViewById(R.id.info_user);
        if (info_user != null) {
            info_user.setTextColor(theme_palette.getTextMainColor(this));
            info_user.setLinkTextColor(theme_palette.getTextMainColor(this));
            // Кнопка «Назад» вставляется над текстом заявки
            if (info_user.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) info_user.getParent();
                parent.setBackgroundColor(theme_palette.getMainColor(this));
                int idx = parent.indexOfChild(info_user);
                Button btnBack = new Button(this);
                btnBack.setText("← Назад");
                theme.styleButton(this, btnBack);
                LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                blp.setMargins(24, 16, 24, 8);
                btnBack.setLayoutParams(blp);
                btnBack.setOnClickListener(new BackButtonListener(this, (byte) 5));
                parent.addView(btnBack, idx);
            }
            info_user.setMovementMethod(new ScrollingMovementMethod());
            // Загружаем данные заявки на фоновом потоке, результат — в главном потоке
            get_info request = new get_info(this, info_user, idDemand);
            String[] params = {host.url("https://service.example/_mobile_demand/demand.php")};
            Handler mainHandler = new Handler(Looper.getMainLooper());
            new Thread(() -> request.fetchResponse(params, mainHandler)).start();
        }
        theme.applyThemeMode(this);
    }


    // Стрелка «назад» в тулбаре закрывает экран заявки
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) { finish(); return true; }
        return super.onOptionsItemSelected(item);
    }

}
