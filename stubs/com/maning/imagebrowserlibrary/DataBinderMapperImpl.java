// Stand-in for the image-browser library's data binding mapper (library not served): it maps no layouts here.
package com.maning.imagebrowserlibrary;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
