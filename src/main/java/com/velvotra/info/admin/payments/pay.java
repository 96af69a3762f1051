package com.velvotra.info.admin.payments;

// Файл: pay.java

public class pay {
}
