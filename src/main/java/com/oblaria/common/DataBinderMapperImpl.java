package com.oblaria.common;

import androidx.databinding.DataBinderMapper;

/**
 * This module's data binding mapper; it maps no layouts of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
