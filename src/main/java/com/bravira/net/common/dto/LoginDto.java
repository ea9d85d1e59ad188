/*
 * Request body for login holding the user name and password, fixed at construction, with no
 * getters.
 */
package com.bravira.net.common.dto;

import com.bravira.net.BaseDto;

public class LoginDto extends BaseDto {
    private final String userName;
    private final String password;

    public LoginDto(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
