package com.velvotra.info.admin.payments;

// Файл: payments_all_row.java

public class payments_all_row {
}
