create table if not exists material_category (
    id varchar(64) primary key,
    name varchar(255),
    nick varchar(255),
    type varchar(255),
    description varchar,
    create_time timestamp,
    modify_time timestamp,
    group_path varchar(255)
);

create table if not exists material_directory (
    id varchar(64) primary key,
    name varchar(255),
    nick varchar(255),
    description varchar,
    require_num integer,
    category_id varchar(64),
    parent_id varchar(64),
    sort_no integer,
    material_type varchar(255),
    uplodable boolean,
    required boolean,
    nullable boolean,
    archiveable boolean,
    storageable boolean,
    create_time timestamp,
    modify_time timestamp,
    modality varchar(255),
    filter_rule varchar,
    filter_script varchar,
    ext varchar,
    from_type integer,
    callback_direct varchar
);
