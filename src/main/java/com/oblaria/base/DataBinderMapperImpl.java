package com.oblaria.base;

import androidx.databinding.DataBinderMapper;

/**
 * This module's data binding mapper; it maps no layouts of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
