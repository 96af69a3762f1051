package com.velvotra.info.add_account;

public class zones {
}
